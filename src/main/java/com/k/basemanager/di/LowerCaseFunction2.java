/*
 * Guava function that lowercases a string with the default locale; LoggerFactory applies it to the
 * tag name, and the constructor ignores its argument.
 */
package com.k.basemanager.di;

import com.google.common.base.Function;

class LowerCaseFunction2 implements Function<String,String>
{
    public LowerCaseFunction2(LoggerFactory factory) {}

    @Override
    public String apply(String s)
    {
        return s.toLowerCase();
    }
}
