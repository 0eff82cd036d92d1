/*
 * Three gender values, each tagged with a fixed integer code from 0 to 2.
 */
package app.policy;

public enum Gender {
	MALE(0), FEMALE(1), UNKNOWN(2);
	
	private final int code;
	
	private Gender(int code) {
		this.code = code;
	}
}
