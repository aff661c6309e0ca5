/*
 * Gson envelope whose JSON "data" field is deserialized into the generic model returned by
 * getModel.
 */
package no.dravanor.loyaltyapp.components.networking2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZendModelRRO<T> {
	@SerializedName("data")
	@Expose
	protected T model;

	public T getModel() {
		return model;
	}
}
