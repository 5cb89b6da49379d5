package com.facebook.model;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK 3.x GraphObject: a graph result's JSON. None is ever made. */
public interface GraphObject {
    /**
     * This is the only one of the SDK interface's methods present here.
     */
    JSONObject getInnerJSONObject();
}
