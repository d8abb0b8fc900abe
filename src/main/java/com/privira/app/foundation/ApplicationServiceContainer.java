package com.privira.app.foundation;

/**
 * This class manages application services.
 */
public final class ApplicationServiceContainer extends ServiceContainer {

}
