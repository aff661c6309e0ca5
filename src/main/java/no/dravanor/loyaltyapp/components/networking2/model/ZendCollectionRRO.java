package no.dravanor.loyaltyapp.components.networking2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZendCollectionRRO<T> {
	/**
	 * The items sit under the JSON key "data", as the model of ZendModelRRO does. getItems returns
	 * null when that key is absent.
	 */
	@SerializedName("data")
	@Expose
	protected List<T> items;

	public List<T> getItems() {
		return items;
	}
}
