package com.evtanix.optimize;

/**
 * What a trading login was made with, kept by {@link LoginManager} for the automatic re-login:
 * the login form's fields in the order of LoginManager.buildLoginPacket.
 */
public class LoginCredentials implements Cloneable {
	public String account;
	public String tradePassword;
	public String comPassword;
	public String yybIndex;
	public String accountTypeIndex;
	public String dynamicPassword;
	public String pwKey;
	public String phone;
	public String keyNumber;
	/** The channel of a login started from a stored account (LoginManager.login), else null. */
	public String channelType;

	public LoginCredentials(LoginManager manager, String account, String tradePassword, String comPassword,
			String yybIndex, String accountTypeIndex, String dynamicPassword, String pwKey, String phone,
			String keyNumber) {
		this.account = account;
		this.tradePassword = tradePassword;
		this.comPassword = comPassword;
		this.yybIndex = yybIndex;
		this.accountTypeIndex = accountTypeIndex;
		this.dynamicPassword = dynamicPassword;
		this.pwKey = pwKey;
		this.phone = phone;
		this.keyNumber = keyNumber;
	}

	public LoginCredentials(LoginManager manager, String account, String tradePassword, String comPassword,
			String yybIndex, String accountTypeIndex, String dynamicPassword, String pwKey, String phone,
			String keyNumber, int channelType) {
		this(manager, account, tradePassword, comPassword, yybIndex, accountTypeIndex, dynamicPassword, pwKey,
				phone, keyNumber);
		this.channelType = String.valueOf(channelType);
	}

	public LoginCredentials copy() throws CloneNotSupportedException {
		return (LoginCredentials) clone();
	}
}
