package com.sysafen.enhance.injection.tools;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose block between InjectionUtils.START_INJECTION() and END_INJECTION() is
 * Enhance's injected code, and where that block sits.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Inject {
	InsertionLocation insertion();

	InjectionMethod method();
}
