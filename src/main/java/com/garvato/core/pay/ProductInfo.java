/*
 * Mutable record for one product-list entry; parseProductList fills every field, and absent keys
 * become empty strings.
 */
package com.garvato.core.pay;

public final class ProductInfo {
	@Deprecated
	public String productId;
	public String name;
	@Deprecated
	public String date;
	@Deprecated
	public String store;
	public String price;
	@Deprecated
	public String currencyCode;
}
