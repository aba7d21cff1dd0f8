/*
 * Holds the file, source and tag names used to build a Config, and produces a new Config on each
 * createLogger call.
 */
package com.k.basemanager.di;

import android.content.Context;

import com.google.common.base.Optional;
import com.welnetia.Config;

public class LoggerFactory {

    private Optional<String> logFileName;
    private Optional<String> sourceName;
    private Optional<String> tagName;

    public LoggerFactory(String logFileName, String sourceName, String tagName)
    {
        this.logFileName = Optional.fromNullable(logFileName);
        // sourceName and tagName must be non-null because Optional.of throws on null; only
        // logFileName may be absent.
        this.sourceName = Optional.of(sourceName);
        this.tagName = Optional.of(tagName);
    }

    public Config createLogger(Context context) {
        // Fields are replaced by their lowercased forms, for example "MyTag" to "mytag", so
        // repeated calls give the same names; a null file name becomes "k.log".
        sourceName = (Optional<String>) sourceName.transform(new LowerCaseFunction(this));
        tagName = (Optional<String>) tagName.transform(new LowerCaseFunction2(this));
        return new Config(context, logFileName.or("k.log"), sourceName.get(), tagName.get());
    }
}
