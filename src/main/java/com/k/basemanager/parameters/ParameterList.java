package com.k.basemanager.parameters;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParameterList {

	/**
	 * Create a parameter list from a JSON object.
	 * 
	 * @param jsonParameterList The parameterList
	 * @throws JSONException JSONException
	 */
	public ParameterList(JSONObject jsonParameterList) throws JSONException {
		// Requires a "parameters" array. Each item needs string key, value and type fields, or a
		// JSONException aborts the whole list.
		JSONArray parameters = jsonParameterList.getJSONArray("parameters");

		// Entries keep the array's order. The field initializer runs before this body, so the list
		// already exists here.
		for (int i = 0; i < parameters.length(); i++) {
			JSONObject parameter = parameters.getJSONObject(i);
			ParameterEntry entry = new ParameterEntry(this, parameter.getString("key"), parameter.getString("value"), parameter.getString("type"));
			this.parameters.add(entry);
		}
	}

	/**
	 * Return the count of the entries.
	 * 
	 * @return The number of entries in the list.
	 */
	public int getParameterCount() {
		return parameters.size();
	}

	/**
	 * Return a parameter entry.
	 * 
	 * @param index The index of the entry.
	 * @return The entry.
	 */
	public ParameterEntry getParameter(int index) {
		return this.parameters.get(index);
	}

	private ArrayList<ParameterEntry> parameters = new ArrayList<ParameterEntry>();

}
