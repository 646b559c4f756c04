/*
 * Gson type token for a String-keyed map of arbitrary values, used to parse stored profile JSON in
 * PersonalMessageTwoActivity; the held activity reference is not read here.
 */
package com.example.scoolmate.ui.main.activity.publish;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    final PersonalMessageTwoActivity activity;

    MapTypeToken(PersonalMessageTwoActivity activity) {
        this.activity = activity;
    }
}
