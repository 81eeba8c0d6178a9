/*
 * Holds one question row read from the preguntas table: an integer id, a double ind_logro and ten
 * strings. Each field has a plain getter and setter with no checks, so any string field may hold
 * null.
 */
package com.pelvetro.prepaes.bean;

public class BeanPreguntas {
	private int _id;
	private String materia;
	private String tipo;
	private String imgrdb;
	private String pregunta1;
	private String imagen;
	private String pregunta2;
	private String resp_correcta;
	private String resp_inc1;
	private String resp_inc2;
	private String resp_inc3;
	/**
	 * This is the only double field; Conexion fills it with cursor.getDouble from the fifth
	 * selected column.
	 */
	private double ind_logro;

	public int get_id() {
		return _id;
	}

	/**
	 * Setters replace values without validation, and nothing here writes them back to the
	 * database, so changing _id only affects this object.
	 */
	public void set_id(int _id) {
		this._id = _id;
	}

	public String getMateria() {
		return materia;
	}

	public void setMateria(String materia) {
		this.materia = materia;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getImgrdb() {
		return imgrdb;
	}

	public void setImgrdb(String imgrdb) {
		this.imgrdb = imgrdb;
	}

	public String getPregunta1() {
		return pregunta1;
	}

	public void setPregunta1(String pregunta1) {
		this.pregunta1 = pregunta1;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getPregunta2() {
		return pregunta2;
	}

	public void setPregunta2(String pregunta2) {
		this.pregunta2 = pregunta2;
	}

	public String getResp_correcta() {
		return resp_correcta;
	}

	public void setResp_correcta(String resp_correcta) {
		this.resp_correcta = resp_correcta;
	}

	public String getResp_inc1() {
		return resp_inc1;
	}

	public void setResp_inc1(String resp_inc1) {
		this.resp_inc1 = resp_inc1;
	}

	public String getResp_inc2() {
		return resp_inc2;
	}

	public void setResp_inc2(String resp_inc2) {
		this.resp_inc2 = resp_inc2;
	}

	public String getResp_inc3() {
		return resp_inc3;
	}

	public void setResp_inc3(String resp_inc3) {
		this.resp_inc3 = resp_inc3;
	}

	public double getInd_logro() {
		return ind_logro;
	}

	public void setInd_logro(double ind_logro) {
		this.ind_logro = ind_logro;
	}

	/**
	 * Takes ind_logro as the fifth argument, between imgrdb and pregunta1, which matches the
	 * column list in Conexion.RecuperarPregunta rather than the field order. Swapped string
	 * arguments still compile, so callers must keep this exact order.
	 */
	public BeanPreguntas(int _id, String materia, String tipo, String imgrdb,
			double ind_logro, String pregunta1, String imagen,
			String pregunta2, String resp_correcta, String resp_inc1,
			String resp_inc2, String resp_inc3) {
		super();
		this._id = _id;
		this.materia = materia;
		this.tipo = tipo;
		this.imgrdb = imgrdb;
		this.pregunta1 = pregunta1;
		this.imagen = imagen;
		this.pregunta2 = pregunta2;
		this.resp_correcta = resp_correcta;
		this.resp_inc1 = resp_inc1;
		this.resp_inc2 = resp_inc2;
		this.resp_inc3 = resp_inc3;
		this.ind_logro = ind_logro;
	}

}
