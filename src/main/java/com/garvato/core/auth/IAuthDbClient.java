package com.garvato.core.auth;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Answers of the account store's database tasks.
 */
public interface IAuthDbClient extends ICoreClient {

	/**
	 * On error the list is null and error is set.
	 */
	void onQueryAllAccounts(List<AccountInfo> accounts, CoreError error);
}
