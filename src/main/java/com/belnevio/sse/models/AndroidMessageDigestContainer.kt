/*
 * A class with no properties, methods or constructor parameters.
 */
package com.belnevio.sse.models

class AndroidMessageDigestContainer
