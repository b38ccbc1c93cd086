/*
 * Contract for loading sex options, fetching the user's profile and sending profile edits, all
 * reported through one PersonalModelImpl.OnResultListener.
 */
package com.sysanex.decorationc.personal.model;

import java.util.HashMap;

public interface PersonalModel {
    void PersonSexRequest(PersonalModelImpl.OnResultListener lisenter);

    void PersonDataRequest(HashMap<String, String> map, PersonalModelImpl.OnResultListener lisenter);

    void EditPersonDataRequest(HashMap<String, String> map, PersonalModelImpl.OnResultListener lisenter);
}
