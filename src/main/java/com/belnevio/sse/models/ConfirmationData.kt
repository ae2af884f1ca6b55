/*
 * An empty class marked Serializable, so Java serialization accepts its instances.
 */
package com.belnevio.sse.models

import java.io.Serializable

class ConfirmationData : Serializable
