/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dalrinex.cmd;

public final class CmdConstants {
}
