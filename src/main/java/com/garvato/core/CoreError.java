/*
 * Holds an error's domain, numeric code, message and optional cause in public mutable fields. The
 * constructor used sets the code: 1003 for message only, 1001 with a cause, otherwise the caller's
 * code with message left null.
 */
package com.garvato.core;

public final class CoreError {
	
	public Domain domain;
	
	public int errorCode;
	
	public String message;
	
	public Throwable cause;
	
	public CoreError(Domain theDomain, String theMessage) {		
		domain = theDomain;
		this.message = theMessage;
		errorCode = 1003; // default
	}
	
	public CoreError(Domain theDomain, int theErrorCode) {
		domain = theDomain;
		errorCode = theErrorCode;
	}
	
	public CoreError(Domain theDomain,  String theMessage, Throwable cause) {
		domain = theDomain;
		errorCode = 1001;
		this.message = theMessage;
		this.cause = cause;
	}
	
	public enum Domain {
		Db,
		Auth,
		User,
		Im,
		Channel,
		Media,		
	}
	
	
}
