/*
 * Contract for the two password-reset calls: sending a verification code and submitting the reset.
 */
package com.sysanex.decorationc.resetpw.model;

import java.util.HashMap;

/**
 * 重置密码获取验证码相关的binder层接口类
 */
public interface ResetModel {
    /**
     * 重置密码、获取验证码请求
     */
    void authCodeRequest(HashMap<String, String> map, ResetModelImpl.OnResultListener lisenter);
    void resetPwRequest(HashMap<String, String>map, ResetModelImpl.OnResultListener lisenter);
}
