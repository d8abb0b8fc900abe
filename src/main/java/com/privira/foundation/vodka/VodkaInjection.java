package com.privira.foundation.vodka;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * VodkaInjection causes dependency injection on VodkaRequest Execution parameter. It is used only along with {@link VodkaRequest.Execution} annotation.
 */
@Inherited
@Target({ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface VodkaInjection {
    /**
     * @return type of VodkaProvider
     */
    Class<? extends VodkaProvider> provider();
    /**
     * When multiple instances of the indicated VodkaProvider is assigned,
     * index returned by it specifies they instance to inject
     * @return index of VodkaProvider instance
     */
    int order() default 0;
}
