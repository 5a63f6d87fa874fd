package com.prilelio.v20240815.sdk;

import com.alibaba.fastjson.JSONObject;
import com.quicksdk.entity.GameRoleInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The role as the page sends it: the typed role fields, and the page's other entries as extra
 * attributes.
 */
public class MyQuickRoleInfo extends GameRoleInfo {
    private final Map<String, Object> attributes = new HashMap<>();

    /** Keeps the entries that are no typed role field as the role's extra attributes. */
    public void fillAttrbutesByMap(JSONObject jsonObject) {
        attributes.putAll(jsonObject);
        for (Field field : GameRoleInfo.class.getDeclaredFields()) {
            attributes.remove(field.getName());
        }
    }

    /** Completes the role info with the extra attributes, so that the SDK receives them. */
    public void fillRoleInfo() {
        setExtras(attributes);
    }
}
