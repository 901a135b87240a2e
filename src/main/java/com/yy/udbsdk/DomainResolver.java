package com.yy.udbsdk;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the sign-in server's domain name.
 */
class DomainResolver {
	/**
	 * Returns every address of the name, or null if it can't be resolved.
	 */
	static String[] resolve(String domainName) {
		// Only UnknownHostException is caught. Other exceptions reach the caller.
		try {
			InetAddress[] addresses = InetAddress.getAllByName(domainName);
			// One text address per resolved address, in the order the resolver gave them.
			String[] ips = new String[addresses.length];
			for (int i = 0; i < addresses.length; i++) {
				ips[i] = addresses[i].getHostAddress();
			}
			return ips;
		} catch (UnknownHostException e) {
			return null;
		}
	}
}
