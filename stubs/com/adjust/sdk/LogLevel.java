// Stand-in for the Adjust SDK log levels (not served here).
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
