/*
 * Holds a server reply's status code and its explanation text; callers compare retCode with
 * SUCCESS.
 */
package com.briviza.jianyu;

public class ResultCode {
	public ResultCode()
	{		
	}
	public String retCode;//代码
	public String retReason;//说明
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getRetReason() {
		return retReason;
	}
	public void setRetReason(String retReason) {
		this.retReason = retReason;
	}

}
