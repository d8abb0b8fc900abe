/*
 * Receives the injected dependency array, ordered like the execution method's parameters.
 */
package com.privira.foundation.vodka;

public interface VodkaTarget {
    void setDependency(Object... dependency);
}
