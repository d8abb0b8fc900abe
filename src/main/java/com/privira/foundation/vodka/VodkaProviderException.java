/*
 * Reports that a VodkaProvider class could not be instantiated reflectively, keeping the provider
 * class and the underlying cause.
 */
package com.privira.foundation.vodka;

public final class VodkaProviderException extends Exception {

    private final Class<? extends VodkaProvider> providerClass;

    VodkaProviderException(final Class<? extends VodkaProvider> providerClass, Exception cause) {
        super("Cannot instantiate " + providerClass + ". Accessible default constructor is required on VodkaProviders.", cause);
        this.providerClass = providerClass;
    }

}
