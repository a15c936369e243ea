// Stand-in for the Bukkit API.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	T provider;

	public RegisteredServiceProvider(T provider) { this.provider = provider; }
	public T getProvider() { return provider; }
}
