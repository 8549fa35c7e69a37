/*
 * Unchecked exception, so methods that throw it need not declare it.
 */
package com.bravero.baopai.exception;

public class NeedAuthException extends RuntimeException {

	private static final long serialVersionUID = 913693228141184668L;
	
	/**
	 * Leaves the detail message null.
	 */
	public NeedAuthException(){
		super();
	}
	
	public NeedAuthException(String message){
		super(message);
	}
	
}
