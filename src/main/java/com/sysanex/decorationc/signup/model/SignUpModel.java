/*
 * Declares the two sign-up operations, sending a sign-up and loading cities, each reporting
 * through an OnResultListener.
 */
package com.sysanex.decorationc.signup.model;

import java.util.HashMap;
import com.sysanex.decorationc.signup.model.SignUpModelImpl.OnResultListener;

public interface SignUpModel {
    public void SignUpRequest(HashMap<String,String> map, OnResultListener lisenter);
    public void GetCitysRequest(OnResultListener lisenter);
}
