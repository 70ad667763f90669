package com.vallavel.alliance.sys.providers.interfaces

/**
 * Marks a provider that can be registered with ProviderManager under a key.
 */
interface ProviderBase
