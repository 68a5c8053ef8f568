package com.rallarex.network.model;

/**
 * Payload of the verification code call (VerifyCode): the session flag of the code just sent,
 * which checkCode, forgetpass and updateMobile take back as "sid".
 */
public final class Data {
	/**
	 * Stays null until a code response has been parsed into it.
	 */
	private String flag;

	public final String getFlag() {
		return flag;
	}

	public final void setFlag(String flag) {
		this.flag = flag;
	}
}
