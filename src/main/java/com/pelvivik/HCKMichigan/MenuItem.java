/*
 * Holds one menu entry built from a JSON object's fixedId, label, url and iconUrl strings, exposed
 * through getters and setters.
 */
package com.pelvivik.HCKMichigan;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem {
	
	
    private String fixedId;
	
    private String label ;
    private String url ;
    private String iconUrl ;
	

    public MenuItem(JSONObject item) 
    {
    	// Keys are read in order and a missing one aborts the rest: without "url", fixedId and
    	// label are set while url and iconUrl stay null.
    	try {
			this.fixedId = item.getString("fixedId");
			this.label = item.getString("label");
			this.url = item.getString("url");
			this.iconUrl = item.getString("iconUrl");

		} catch (JSONException e) {
			e.printStackTrace();
		}

    }
    
	public String getFixedId() {
		return fixedId;
	}
	public void setFixedId(String fixedId) {
		this.fixedId = fixedId;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String geturl() {
		return url;
	}
	public void seturl(String url) {
		this.url = url;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}	

}
