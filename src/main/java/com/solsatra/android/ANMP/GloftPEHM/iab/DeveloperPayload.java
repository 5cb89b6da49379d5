/*
 * Holds the two values of a billing developer payload, stored in JSON under the keys R and M, and
 * turns them back into a string. Neither value is ever null: missing or empty values become empty
 * strings through getValidValue.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeveloperPayload 
{
    private String primaryValue;
    private String secondaryValue;
    private String reserved;
    private String rawPayload;
    
    public DeveloperPayload(String payload)
    {
    	JSONObject jsonObject = null;
    	// For a valid JSON payload the original text is kept, so toString returns it unchanged.
    	try
    	{
    		jsonObject = new JSONObject(payload);
    		this.rawPayload = payload;
    	}
    	catch (JSONException e) 
		{
    		// A non-JSON payload is wrapped under the key I, which is never read back, so both
    		// values end up empty; "abc" gives primary and secondary "" and toString
    		// {"R":"","M":""}.
    		this.rawPayload = null;
    		try
			{
    			jsonObject = new JSONObject();
    			jsonObject.put("I", payload);
			}
    		catch (JSONException localJSONException) 
    		{
    			
    		}
		}
    	this.primaryValue = getValidValue(jsonObject.optString("R"));
    	this.secondaryValue = getValidValue(jsonObject.optString("M"));
    }
    
    public DeveloperPayload(String rValue, String mValue)
    {
    	this.primaryValue = getValidValue(rValue);
    	this.secondaryValue = getValidValue(mValue);
    }

    public final String getPrimaryValue()
    {
    	return this.primaryValue;
    }
    
    public final String getSecondaryValue()
    {
    	return this.secondaryValue;
    }
    
    @Override
    public final String toString()
    {
    	String stringPayload = "";
    	// rawPayload is set only by the parsing constructor; the two-value constructor always
    	// serializes afresh, so ("x","y") gives a JSON object with R "x" and M "y".
    	if (!TextUtils.isEmpty(this.rawPayload))
    	{
    		stringPayload = this.rawPayload;
    	}
    	else
    	{
    		JSONObject jsonObject;
    		try
    		{
    			jsonObject = new JSONObject();
    			jsonObject.put("R", this.primaryValue);
    			jsonObject.put("M", this.secondaryValue);
    			stringPayload = jsonObject.toString();
    		}
    		catch (JSONException e) 
    		{
    			
    		}
    	}
    	
    	return stringPayload;
    }
    
    
    private static String getValidValue(String value)
    {
    	if (TextUtils.isEmpty(value))
    	{
    		value = "";
    	}
    	
    	return value;
    }
    
    
}
