/*
 * An Exception that carries only a message, with no cause.
 */
package io.privonor.sdk

class PlaytimeNotInitializedException(message: String) : Exception(message)
