/*
 * Sends log events to the FS logging API and keeps every non-debug message until drainMessages is
 * called; its companion object decodes strings and calls methods looked up by reflection. The
 * instance methods and every companion entry point advance two shared counters, stateIndexB and
 * transactionIdIndex, and most of them branch on whether the new sum is even or odd. Three
 * decoders (decryptChars, decipherPairs, transformChars) turn inputs into names. Those names
 * select classes, methods and fields for reflection, and each Method found is kept in
 * PayloadLoader.methodCache under a fixed int key. verifySignature and reportRaspState are built
 * from these pieces. Class initialization must fill the key fields and decode tables before any
 * decoder runs, and the companion init block does this first.
 */
package com.caltavia.and.logging

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fullstory.FS
import com.guard.runtime.BlockCursor
import com.guard.runtime.KeyState
import com.guard.runtime.StreamCursor
import com.guard.runtime.loader.PayloadLoader
import com.caltavia.and.signals.sync.DexRaspCallbacksImpl
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

class FullStoryLogger : EventLogger {

    /**
     * Holds the text of every non-debug event, oldest first, until drainMessages copies and
     * empties it; debug events are never stored here.
     */
    private val collected = mutableListOf<String>()

    /**
     * Reads the caller's class and method from the stack, then takes one of two paths on
     * event.level: Debug events go to FS.log_d with their args, and every other level goes to
     * FS.log_e with the message and is also kept in collected.
     */
    override fun log(event: LogEvent<*>) {
        val remainder = 2 % 2
        // Both shared counters stay in 0..127 because each new value is a sum taken modulo 128;
        // for example, stateIndexB 0 gives 123, so transactionIdIndex becomes 123.
        val counter = stateIndexB + 123
        transactionIdIndex = counter % 128
        val parity = counter % 2
        // Frame index 3 is fixed, so the class and method name shown are those of the intended
        // caller only while the call depth between that caller and log stays the same; adding a
        // wrapper in between would report the wrapper instead.
        val className = Thread.currentThread().stackTrace[3].className
        val tag = className.split("").last()
        val metName = Thread.currentThread().stackTrace[3].methodName

        // The thread id becomes part of the message, so lines from different threads can be told
        // apart in the FS output.
        val thi = Thread.currentThread().id
        // Debug events are logged from args and never from message, and they return early, so they
        // never reach collected.
        if (event.level == LogEvent.Level.Debug) {
            val args = event.args
            val joined: String?
            if (args != null) {
                // joinToString uses its default ", " separator; for example, args ["a", 1] become
                // "a, 1".
                joined = args.joinToString()
            } else {
                val next = transactionIdIndex + 89
                stateIndexB = next % 128
                val nextParity = next % 2
                joined = null
            }
            // String concatenation turns a null joined into the text "null", so a Debug event
            // without args still logs something.
            val text = "" + joined
            // Method name, thread id and text are joined with nothing in between; for example,
            // method "run", thread 12 and text "a, 1" give "run12a, 1".
            FS.log_d(tag, metName + "" + thi + "" + text)
            return
        }
        val text = "" + event.message
        // The text is stored before it is sent, so it stays available to drainMessages even if
        // FS.log_e throws.
        collected.add(text)
        FS.log_e(tag, metName + "" + thi + "" + text)
    }

    /**
     * The message is not read or stored: the method only advances both counters and throws
     * NullPointerException when the second sum is even. For example, with transactionIdIndex 51
     * the first sum is 112, stateIndexB becomes 112, the second sum is 201 (odd), and no exception
     * is thrown.
     */
    override fun logMessage(message: String) {
        val remainder = 2 % 2
        val counter = transactionIdIndex + 61
        stateIndexB = counter % 128
        val parity = counter % 2
        val next = stateIndexB + 89
        transactionIdIndex = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Returns the collected messages and clears the buffer, so each message is returned by at most
     * one call.
     */
    override fun drainMessages(): List<String> {
        val remainder = 2 % 2
        val counter = stateIndexB + 59
        transactionIdIndex = counter % 128
        // On an even sum the buffer is still emptied before the exception, so those messages are
        // lost to later calls; for example, stateIndexB 1 gives 60, which is even.
        if (counter % 2 == 0) {
            collected.toList()
            collected.clear()
            throw NullPointerException()
        }
        // toList makes a new list before clear runs, so later clears and additions do not change
        // the list returned to the caller.
        val result = collected.toList()
        collected.clear()
        return result
    }

    companion object {

        /**
         * The decode tables are read by position in decodeClassName (table B), decodeMemberName
         * (table E) and decodeSignature (table H); the init*Table methods set them during class
         * init.
         */
        private var decodeTableB: ByteArray? = null

        private var decodeSeedB = 0

        private var decodeTableE: ByteArray? = null

        private var decodeSeedE = 0

        private var decodeTableH: ByteArray? = null

        private var decodeSeedH = 0

        /**
         * The char and long keys are set only in initKeys and are read by the decoders. flowKeyB,
         * accessKeyA, entriesKeyA and valuesKeyChar feed decipherPairs; healthKeyLong, accessKeyB
         * and oscKeyC feed transformChars.
         */
        private var flowKeyB = '\u0000'

        private var oscKeyC = '\u0000'

        private var accessKeyA = '\u0000'

        private var accessKeyB = 0

        private var entriesKeyA = '\u0000'

        private var healthKeyLong = 0L

        private var valuesKeyChar = '\u0000'

        /**
         * stateCounterA and stateCounterB are a second pair of counters, kept in 0..127 and
         * advanced by the three decoders.
         */
        private var stateCounterA = 0

        private var stateCounterB = 0

        /**
         * stateIndexB and transactionIdIndex are shared by the instance methods, reportRaspState
         * and the init block; each update reads one and writes the other.
         */
        private var stateIndexB = 0

        private var transactionIdIndex = 0

        /**
         * Key for decryptChars, which xors it with a constant before expanding the input; it is
         * set in init after initKeys.
         */
        private var valueKeyLong = 0L

        /**
         * Runs once when the companion is first touched. The tables and keys are filled here
         * before any decoder can be called, and the counters start at 0 and 1.
         */
        init {
            initDecodeTableH()
            stateCounterA = 0
            stateCounterB = 1
            initDecodeTableE()
            initDecodeTableB()
            stateIndexB = 0
            transactionIdIndex = 1
            initKeys()
            // decryptChars reads valueKeyLong, so it must be set before reportRaspState can run;
            // this line is the only place it is assigned.
            valueKeyLong = -6762160671121685682L
            // stateIndexB was just set to 0, so the sum is 51; that is odd, so transactionIdIndex
            // becomes 51 and the division by zero below is not reached.
            val counter = stateIndexB + 51
            transactionIdIndex = counter % 128
            if (counter % 2 == 0) {
                val unreachable = 2 / 0
            }
        }

        // Decodes a string through the expanded stream cipher; the result goes to out[0].
        private fun decryptChars(input: String?, seed: Int, out: Array<Any?>) {
            val remainder = 2 % 2
            val chars: CharArray?
            if (input != null) {
                // The counter is checked only for non-null input: an odd sum throws before any
                // decoding. For example, stateCounterB 0 gives 1, which is odd.
                val counter = stateCounterB + 1
                stateCounterA = counter % 128
                if (counter % 2 != 0) {
                    input.toCharArray()
                    throw NullPointerException()
                }
                chars = input.toCharArray()
                val next = stateCounterA + 27
                stateCounterB = next % 128
                val parity = next % 2
            } else {
                chars = null
            }
            // The cursor's index walks the expanded array, and its offset is the index minus 4,
            // passed on as the position inside the payload.
            val cursor = StreamCursor()
            // The expanded array begins with four chars that act as a repeating mask; every char
            // after them is decoded against one of those four.
            val expanded = StreamCursor.expand(valueKeyLong xor 0xf0b58944e36050b6uL.toLong(), chars, seed)
            cursor.index = 4
            // Nothing in this loop body changes cursor.index itself; the loop ends only because
            // the second reflective call below moves the cursor forward.
            while (cursor.index < expanded.size) {
                cursor.offset = cursor.index - 4
                val position = cursor.index
                // For index 4 and up, index % 4 is always 0..3, so each char is xored with a mask
                // char and never with another payload char; for example, index 9 uses mask char 1.
                val mixed = (expanded[cursor.index].code xor expanded[cursor.index % 4].code).toLong()
                val offset = cursor.offset.toLong()
                val key = valueKeyLong
                val decoded = try {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = key
                    args[1] = offset
                    args[0] = mixed
                    // The lookup by cache key loads the class and resolves the method only when
                    // the cache has no entry; later calls reuse the stored Method. The loaded
                    // method takes three longs and returns a Char.
                    var method = PayloadLoader.methodCache.get(-1032279503)
                    if (method == null) {
                        val size = View.getDefaultSize(0, 0) + 24
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val target = PayloadLoader.loadClass(
                            size,
                            (packedPositionForGroup.compareTo(0L) + 2076).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 324
                        ) as Class<*>
                        val flag: Byte = 0
                        method = target.getMethod(
                            decodeSignature(flag.toInt(), flag.toInt(), flag.toInt() or 0x2f),
                            Long::class.java, Long::class.java, Long::class.java
                        )
                        PayloadLoader.methodCache.put(-1032279503, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (th: Throwable) {
                    // Reflection wraps exceptions thrown by the called method, so the cause is
                    // rethrown when there is one; callers then see the original exception type.
                    throw th.cause ?: th
                }
                // The decoded char replaces the input char at the same position, so the array is
                // decoded in place.
                expanded[position] = decoded
                try {
                    val args = arrayOfNulls<Any?>(2)
                    args[1] = cursor
                    args[0] = cursor
                    // Receives the cursor as both arguments; the loop above depends on this call
                    // to advance cursor.index.
                    var method = PayloadLoader.methodCache.get(-609265277)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val length = PointF.length(0.0f, 0.0f)
                        method = (PayloadLoader.loadClass(
                            32 - uptimeMillis.compareTo(0L),
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                            2680 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        PayloadLoader.methodCache.put(-609265277, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // The four mask chars are left out, so the result is four chars shorter than the
            // expanded array.
            out[0] = String(expanded, 4, expanded.size - 4)
        }

        // Decodes a string two characters at a time in 16 rounds; the result goes to out[0].
        private fun decipherPairs(input: String?, length: Int, out: Array<Any?>) {
            val remainder = 2 % 2
            val chars: CharArray?
            if (input != null) {
                val counter = stateCounterB + 125
                stateCounterA = counter % 128
                if (counter % 2 != 0) {
                    input.toCharArray()
                    throw NullPointerException()
                }
                chars = input.toCharArray()
                val next = stateCounterA + 15
                stateCounterB = next % 128
                val parity = next % 2
            } else {
                chars = null
            }
            val cursor = BlockCursor()
            // A null input reaches chars!! and throws NullPointerException. The output has the
            // input's length and is cut to length at the end.
            val result = CharArray(chars!!.size)
            cursor.position = 0
            val pair = CharArray(2)
            // Input is read two chars at a time, so an odd input length makes chars[position + 1]
            // go out of bounds on the last pair.
            while (cursor.position < chars.size) {
                pair[0] = chars[cursor.position]
                pair[1] = chars[cursor.position + 1]
                // sum drops by 40503 in each of the 16 rounds: 58224 in round one, 17721 in round
                // two, and -589824 after the last round.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val counter = stateCounterA + 115
                    stateCounterB = counter % 128
                    val parity = counter % 2
                    val right = pair[1]
                    val left = pair[0]
                    // leftMix adds sum to the left half and xors it with the left half shifted
                    // left by 4 plus a char built from valuesKeyChar; the shifted-right value goes
                    // as a separate argument.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (valuesKeyChar.code.toLong() xor 0x840b12fceee86101uL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val leftKey = accessKeyA
                    // The reflectively loaded four-int method combines the right half, leftMix,
                    // leftShift and accessKeyA into the new right half.
                    val newRight = try {
                        val args = arrayOfNulls<Any?>(4)
                        args[3] = leftKey.code
                        args[2] = leftShift
                        args[1] = leftMix
                        args[0] = right.code
                        var method = PayloadLoader.methodCache.get(-675789030)
                        if (method == null) {
                            val target = PayloadLoader.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 26,
                                (ExpandableListView.getPackedPositionChild(0L) + 64427).toChar(),
                                1267 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            ) as Class<*>
                            val flag: Byte = 0
                            method = target.getMethod(
                                decodeSignature(flag.toInt(), flag.toInt(), flag.toInt()),
                                Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            PayloadLoader.methodCache.put(-675789030, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // The right half is replaced first, and the left half is then computed from
                    // the new right half; swapping these two steps would change every output char.
                    pair[1] = newRight
                    val oldLeft = pair[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (entriesKeyA.code.toLong() xor 0x840b12fceee86101uL.toLong()).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val rightKey = flowKeyB
                    val newLeft = try {
                        val args = arrayOfNulls<Any?>(4)
                        args[3] = rightKey.code
                        args[2] = rightShift
                        args[1] = rightMix
                        args[0] = oldLeft.code
                        // This is the same cache key as the first call in the round. Once that
                        // call has stored its Method, this lookup block does not run, so its
                        // different loadClass arguments have no effect.
                        var method = PayloadLoader.methodCache.get(-675789030)
                        if (method == null) {
                            val size = (ViewConfiguration.getTouchSlop() shr 8) + 26
                            val mask = (64426 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val target = PayloadLoader.loadClass(
                                size,
                                mask,
                                globalActionKeyTimeout.compareTo(0L) + 1266
                            ) as Class<*>
                            val flag: Byte = 0
                            method = target.getMethod(
                                decodeSignature(flag.toInt(), flag.toInt(), flag.toInt()),
                                Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            PayloadLoader.methodCache.put(-675789030, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    pair[0] = newLeft
                    // Lowers sum once per round, as traced above, so each round mixes with a
                    // different value.
                    sum -= 40503
                    round++
                    val next = stateCounterB + 113
                    stateCounterA = next % 128
                    if (next % 2 != 0) {
                        val spare = 5 % 4
                    }
                }
                // Each finished pair is written back to the same two positions it was read from.
                result[cursor.position] = pair[0]
                result[cursor.position + 1] = pair[1]
                try {
                    val args = arrayOfNulls<Any?>(2)
                    args[1] = cursor
                    args[0] = cursor
                    // Receives the cursor twice; the outer loop relies on this call to move
                    // cursor.position to the next pair.
                    var method = PayloadLoader.methodCache.get(770878367)
                    if (method == null) {
                        method = (PayloadLoader.loadClass(
                            21 - View.getDefaultSize(0, 0),
                            (4554 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        PayloadLoader.methodCache.put(770878367, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // length must not exceed the input length or String throws. Any chars past length,
            // such as padding to an even size, are dropped.
            out[0] = String(result, 0, length)
        }

        // Decodes data against a key and a substitution table; the result goes to out[0].
        private fun transformChars(shift: Int, data: String?, mask: Char, key: String?, table: String?, out: Array<Any?>) {
            val remainder = 2 % 2
            // Advances the decoder counters; a non-null table whose following sum is even throws
            // before any decoding starts.
            val counter = stateCounterB + 101
            var next = counter % 128
            stateCounterA = next
            val parity = counter % 2
            val tableChars: CharArray?
            if (table != null) {
                next += 31
                stateCounterB = next % 128
                if (next % 2 == 0) {
                    table.toCharArray()
                    throw NullPointerException()
                }
                tableChars = table.toCharArray()
            } else {
                tableChars = null
            }
            val keyChars: CharArray?
            if (key != null) {
                val step = stateCounterB + 59
                stateCounterA = step % 128
                val stepParity = step % 2
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val dataChars: CharArray?
            if (data != null) {
                val step = stateCounterB + 45
                stateCounterA = step % 128
                val stepParity = step % 2
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val state = KeyState()
            // Null key, table or data reach the !! checks and throw NullPointerException.
            val keyLength = keyChars!!.size
            // Key and table are copied, so the caller's strings are untouched while the copies are
            // changed during the loop.
            val keyCopy = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength)
            // Before decoding, the first key char is xored with mask and the third table char is
            // raised by shift, truncated to 16 bits. The table must therefore hold at least three
            // chars.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val dataLength = dataChars!!.size
            val output = CharArray(dataLength)
            state.index = 0
            // One output char is produced per data char, and state.index is advanced only at the
            // end of each pass.
            while (state.index < dataLength) {
                // Both reflective calls read the shared KeyState: the first gives the table
                // position, and the second gives the slot that is rewritten in the key and table
                // copies.
                val keyIndex = try {
                    val args = arrayOf<Any?>(state)
                    var method = PayloadLoader.methodCache.get(-603898512)
                    if (method == null) {
                        method = (PayloadLoader.loadClass(
                            40 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 26924).toChar(),
                            136 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java)
                        PayloadLoader.methodCache.put(-603898512, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val slot = try {
                    val args = arrayOf<Any?>(state)
                    var method = PayloadLoader.methodCache.get(-1155239459)
                    if (method == null) {
                        val target = PayloadLoader.loadClass(
                            39 - Color.blue(0),
                            (ExpandableListView.getPackedPositionType(0L) + 6610).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 2160
                        ) as Class<*>
                        val flag: Byte = 0
                        method = target.getMethod(
                            decodeSignature(flag.toInt(), flag.toInt(), flag.toInt() or 0x23),
                            Any::class.java
                        )
                        PayloadLoader.methodCache.put(-1155239459, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // keyCopy[state.index % 4] needs a key of at least four chars; for example, index
                // 6 reads key char 2.
                val weighted = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[keyIndex]
                // The return value is ignored; the call is kept for what it does to state, whose
                // keyChar is read a few lines below.
                try {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = tableChar.code
                    args[1] = weighted
                    args[0] = state
                    var method = PayloadLoader.methodCache.get(-969268134)
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val target = PayloadLoader.loadClass(
                            packedPositionForGroup.compareTo(0L) + 42,
                            (Color.argb(0, 0, 0, 0) + 64131).toChar(),
                            2229 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        val flag: Byte = 0
                        method = target.getMethod(
                            decodeSignature(flag.toInt(), flag.toInt(), flag.toInt() or 0x25),
                            Any::class.java, Int::class.java, Int::class.java
                        )
                        PayloadLoader.methodCache.put(-969268134, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // The slot's key char, times the same factor, and the table char at keyIndex are
                // combined by a reflective two-int method into the slot's new table char.
                val slotWeighted = keyCopy[slot].code * 32718
                val slotTableChar = tableCopy[keyIndex]
                val mixed = try {
                    val args = arrayOfNulls<Any?>(2)
                    args[1] = slotTableChar.code
                    args[0] = slotWeighted
                    var method = PayloadLoader.methodCache.get(1977852139)
                    if (method == null) {
                        val target = PayloadLoader.loadClass(
                            View.getDefaultSize(0, 0) + 33,
                            (android.os.Process.myPid() shr 22).toChar(),
                            Color.rgb(0, 0, 0) + 16778450
                        ) as Class<*>
                        val flag: Byte = 0
                        method = target.getMethod(
                            decodeSignature(flag.toInt(), flag.toInt(), flag.toInt() or 0x27),
                            Int::class.java, Int::class.java
                        )
                        PayloadLoader.methodCache.put(1977852139, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // The slot's table and key entries are rewritten here, so the result for each data
                // char depends on all the chars before it.
                tableCopy[slot] = mixed
                keyCopy[slot] = state.keyChar
                val position = state.index
                val dataChar = dataChars[state.index]
                // The data char is xored with the slot's key char and with three companion keys,
                // each first xored with the same constant. Only the low 16 bits are kept, by the
                // final toChar.
                output[position] = ((keyCopy[slot].code xor dataChar.code).toLong()
                    xor (healthKeyLong xor 0xe2f9eb8439dc9541uL.toLong())
                    xor (accessKeyB.toLong() xor 0xe2f9eb8439dc9541uL.toLong()).toInt().toLong()
                    xor (oscKeyC.code.toLong() xor 0xe2f9eb8439dc9541uL.toLong()).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            out[0] = String(output)
        }

        /**
         * Takes two longs, then reads a static field of DexRaspCallbacksImpl and its companion's
         * list to run two one-argument, Boolean-returning List methods chosen by decoded names.
         * All three names come from decryptChars.
         */
        @JvmStatic
        fun reportRaspState(first: Long, second: Long) {
            val remainder = 2 % 2
            // The sum's parity picks a branch, but Color.green of 0 and of 1 are both 0, so both
            // branches decode with the same seed and read the same field.
            val counter = stateIndexB + 15
            transactionIdIndex = counter % 128
            val companion: Any?
            if (counter % 2 == 0) {
                val green = Color.green(1)
                val fieldOut = arrayOfNulls<Any?>(1)
                decryptChars("", green, fieldOut)
                companion = DexRaspCallbacksImpl::class.java.getField(fieldOut[0] as String).get(null)
            } else {
                val green = Color.green(0)
                val fieldOut = arrayOfNulls<Any?>(1)
                decryptChars("", green, fieldOut)
                companion = DexRaspCallbacksImpl::class.java.getField(fieldOut[0] as String).get(null)
            }
            val entries = try {
                val flag: Byte = 0
                // The companion getter's name comes from decodeMemberName. Its result is the
                // receiver for the List call below, and a second call to the same getter gives the
                // list used afterwards.
                val registered = DexRaspCallbacksImpl.Companion::class.java
                    .getMethod(decodeMemberName(flag.toInt(), flag, flag)).invoke(companion)
                // The single argument is the result of a no-arg static method on RaspEntry.
                val args = arrayOf<Any?>(RaspEntry::class.java.getMethod("").invoke(null))
                val normalizeMetaState = KeyEvent.normalizeMetaState(0)
                val nameOut = arrayOfNulls<Any?>(1)
                decryptChars("", normalizeMetaState, nameOut)
                val name = nameOut[0] as String
                // The Boolean result is not checked, so this call has the same effect whether or
                // not the list changed.
                val changed = List::class.java.getMethod(name, Any::class.java).invoke(registered, *args) as Boolean
                DexRaspCallbacksImpl.Companion::class.java
                    .getMethod(decodeMemberName(flag.toInt(), flag, flag)).invoke(companion)
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            val argb = Color.argb(0, 0, 0, 0)
            val valueOut = arrayOfNulls<Any?>(1)
            // Decodes the value passed to the second List call; Color.argb(0, 0, 0, 0) is 0, so
            // the seed is 0.
            decryptChars("", argb, valueOut)
            val value = valueOut[0] as String
            try {
                val args = arrayOf<Any?>(value)
                val pressedStateDuration = ViewConfiguration.getPressedStateDuration() shr 16
                val nameOut = arrayOfNulls<Any?>(1)
                decryptChars("", pressedStateDuration, nameOut)
                val name = nameOut[0] as String
                val changed = List::class.java.getMethod(name, Any::class.java).invoke(entries, *args) as Boolean
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            // Advances transactionIdIndex once more on the way out, so the counters move on every
            // call.
            val next = stateIndexB + 23
            transactionIdIndex = next % 128
            val parity = next % 2
        }

        /**
         * Sets the fixed chars and longs read by decipherPairs and transformChars. It must run
         * before either decoder, which the companion init block ensures.
         */
        private fun initKeys() {
            entriesKeyA = '\u3016'
            flowKeyB = '\uca6e'
            valuesKeyChar = '\u1faf'
            accessKeyA = '\uc30b'
            healthKeyLong = -2091381598797916863L
            accessKeyB = 970757441
            oscKeyC = '\u7f33'
        }

        // Compares the signer of the context's package with two expected values.
        // Without a context or a match the second state stays as given; on a match it is flipped.
        @JvmStatic
        fun verifySignature(context: Context?, state: Int, token: Int): Array<Any?> {
            // Every path returns a four-slot array: slot 0 holds state, slot 1 holds state (or
            // state xor 1 on a match), slot 2 is null, and slot 3 holds the int returned by the
            // method cached under this key. That method is called with token, a flag of 0 or 16,
            // and a value derived from state.
            val cacheKey = -541120607
            val noFlags = 0
            // With no context, the lookup is skipped and the no-match shape is built at once, with
            // a flag of 0.
            if (context == null) {
                val result = arrayOfNulls<Any?>(4)
                val first = IntArray(1)
                result[0] = first
                val second = IntArray(1)
                result[1] = second
                result[3] = IntArray(1)
                first[0] = state
                second[0] = state
                result[2] = null
                // mixed is a fixed bitwise and multiply formula in state; each of the three paths
                // uses its own formula, so changing one leaves the others as they are.
                val inverted = state.inv()
                val masked = (state or 0x6c75ff57).inv()
                val mixed = (((0x9bce44a9.toInt() or inverted).inv() or 0x200844 or masked) * -252) - 1944180085 +
                    ((masked or (inverted or 0x9bee4ced.toInt()).inv()) * 252)
                val answer = try {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = mixed
                    args[1] = noFlags
                    args[0] = token
                    var method = PayloadLoader.methodCache.get(cacheKey)
                    if (method == null) {
                        val size = AndroidCharacter.getMirror('0').code - 10
                        val length = PointF.length(0.0f, 0.0f)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val target = PayloadLoader.loadClass(
                            size,
                            ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 15975).toChar(),
                            elapsedRealtime.compareTo(0L) + 1888
                        ) as Class<*>
                        // All three paths build the method name with decodeClassName from the same
                        // seed, taken from decodeTableB at index 4.
                        val seed = (decodeTableB!![4] - 1).toByte()
                        method = target.getMethod(
                            decodeClassName(seed.toShort(), seed, seed.toInt()),
                            Int::class.java, Int::class.java, Int::class.java
                        )
                        PayloadLoader.methodCache.put(cacheKey, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                (result[3] as IntArray)[0] = answer
                return result
            }
            // Every exception inside this block is caught below, so any lookup or reflection
            // failure ends in the no-match result.
            try {
                val classNameOut = arrayOfNulls<Any?>(1)
                decipherPairs("", 38 - TextUtils.indexOf("", "", 0), classNameOut)
                @Suppress("UNCHECKED_CAST")
                val expected = java.lang.reflect.Array.newInstance(Class.forName(classNameOut[0] as String), 2) as Array<Any?>
                val firstNameOut = arrayOfNulls<Any?>(1)
                decipherPairs("", 31 - Color.green(0), firstNameOut)
                val firstName = firstNameOut[0] as String
                // Each expected value is built by passing a decoded string to the single-String
                // constructor of a decoded class.
                val firstExpected = try {
                    val args = arrayOf<Any?>(firstName)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val typeOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", 39 - elapsedCpuTime.compareTo(0L), typeOut)
                    Class.forName(typeOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                expected[0] = firstExpected
                val secondNameOut = arrayOfNulls<Any?>(1)
                decipherPairs("", 31 - KeyEvent.normalizeMetaState(0), secondNameOut)
                val secondName = secondNameOut[0] as String
                val secondExpected = try {
                    val args = arrayOf<Any?>(secondName)
                    val typeOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", (ViewConfiguration.getJumpTapTimeout() shr 16) + 38, typeOut)
                    Class.forName(typeOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                expected[1] = secondExpected
                // Calls a decoded no-arg method on context; the object it returns is the receiver
                // for the lookup further down.
                val manager = try {
                    val typeOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", TextUtils.lastIndexOf("", '0', 0) + 24, typeOut)
                    val type = Class.forName(typeOut[0] as String)
                    val shift = -1399833691 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val mask = (4574 - packedPositionForGroup.compareTo(0L)).toChar()
                    val nameOut = arrayOfNulls<Any?>(1)
                    transformChars(shift, "", mask, "", "", nameOut)
                    type.getMethod(nameOut[0] as String).invoke(context)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // Calls a second decoded no-arg method on context; its result is the String
                // argument of the lookup below.
                val identifier = try {
                    val typeOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", KeyEvent.keyCodeFromString("") + 23, typeOut)
                    val type = Class.forName(typeOut[0] as String)
                    val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
                    val mask = (42311 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                    val nameOut = arrayOfNulls<Any?>(1)
                    transformChars(packedPositionGroup, "", mask, "", "", nameOut)
                    type.getMethod(nameOut[0] as String).invoke(context)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // The lookup takes the identifier and the int 64, and the object it returns holds
                // the array that the loop below walks.
                val info = try {
                    val args = arrayOfNulls<Any?>(2)
                    args[1] = 64
                    args[0] = identifier
                    val typeOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", ImageFormat.getBitsPerPixel(0) + 34, typeOut)
                    val type = Class.forName(typeOut[0] as String)
                    val shift = ViewConfiguration.getScrollBarSize() shr 8
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val mask = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 493).toChar()
                    val nameOut = arrayOfNulls<Any?>(1)
                    transformChars(shift, "", mask, "", "", nameOut)
                    type.getMethod(nameOut[0] as String, String::class.java, Int::class.java).invoke(manager, *args)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val mode = View.MeasureSpec.getMode(0)
                val infoMask = (9185 - TextUtils.getTrimmedLength("")).toChar()
                val infoTypeOut = arrayOfNulls<Any?>(1)
                transformChars(mode, "", infoMask, "", "", infoTypeOut)
                val infoType = Class.forName(infoTypeOut[0] as String)
                val fieldOut = arrayOfNulls<Any?>(1)
                decipherPairs("", 10 - (ViewConfiguration.getScrollDefaultDelay() shr 16), fieldOut)
                // Walks each element of a decoded array field; the first element whose derived
                // value equals an expected value ends the method.
                for (entry in infoType.getField(fieldOut[0] as String).get(info) as Array<*>) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val formatOut = arrayOfNulls<Any?>(1)
                    decipherPairs("", 6 - elapsedRealtime.compareTo(0L), formatOut)
                    val format = formatOut[0] as String
                    // Calls a static factory method with a decoded format string; the factory is
                    // rebuilt for each element.
                    val factory = try {
                        val args = arrayOf<Any?>(format)
                        val shift = TextUtils.getOffsetAfter("", 0) - 1064206829
                        val mask = Color.argb(0, 0, 0, 0).toChar()
                        val typeOut = arrayOfNulls<Any?>(1)
                        transformChars(shift, "", mask, "", "", typeOut)
                        val type = Class.forName(typeOut[0] as String)
                        val methodShift = View.resolveSizeAndState(0, 0, 0) - 883378084
                        val methodMask = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val nameOut = arrayOfNulls<Any?>(1)
                        transformChars(methodShift, "", methodMask, "", "", nameOut)
                        type.getMethod(nameOut[0] as String, String::class.java).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    // Calls a decoded no-arg method on the element to get its bytes, which are
                    // then read through a ByteArrayInputStream.
                    val encoded = try {
                        val shift = TextUtils.indexOf("", "")
                        val mask = (60090 - TextUtils.indexOf("", '0')).toChar()
                        val typeOut = arrayOfNulls<Any?>(1)
                        transformChars(shift, "", mask, "", "", typeOut)
                        val type = Class.forName(typeOut[0] as String)
                        val length = PointF.length(0.0f, 0.0f)
                        val nameOut = arrayOfNulls<Any?>(1)
                        decipherPairs("", 11 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1), nameOut)
                        type.getMethod(nameOut[0] as String).invoke(entry) as ByteArray
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val stream = ByteArrayInputStream(encoded)
                    // The factory reads the stream and gives the object whose value is compared
                    // with the expected ones.
                    val certificate = try {
                        val args = arrayOf<Any?>(stream)
                        val shift = View.getDefaultSize(0, 0) - 1064206829
                        val mask = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val typeOut = arrayOfNulls<Any?>(1)
                        transformChars(shift, "", mask, "", "", typeOut)
                        val type = Class.forName(typeOut[0] as String)
                        val length = PointF.length(0.0f, 0.0f)
                        val nameOut = arrayOfNulls<Any?>(1)
                        decipherPairs("", (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19, nameOut)
                        type.getMethod(nameOut[0] as String, InputStream::class.java).invoke(factory, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val count = expected.size
                    // Exactly two candidates are checked, matching the two slots filled above.
                    for (index in 0 until 2) {
                        val candidate = expected[index]
                        val actual = try {
                            val typeOut = arrayOfNulls<Any?>(1)
                            decipherPairs("", 34 - View.resolveSizeAndState(0, 0, 0), typeOut)
                            val type = Class.forName(typeOut[0] as String)
                            val shift = android.os.Process.getGidForName("") + 131219922
                            val mask = Color.argb(0, 0, 0, 0).toChar()
                            val nameOut = arrayOfNulls<Any?>(1)
                            transformChars(shift, "", mask, "", "", nameOut)
                            type.getMethod(nameOut[0] as String).invoke(certificate)
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        // Kotlin == calls equals, so the two values must compare equal, not just
                        // be the same object; the first match returns at once.
                        if (candidate == actual) {
                            val result = arrayOfNulls<Any?>(4)
                            val first = IntArray(1)
                            result[0] = first
                            val second = IntArray(1)
                            result[1] = second
                            result[3] = IntArray(1)
                            first[0] = state
                            // Only a match flips the lowest bit of slot 1; for example, state 6
                            // gives 7 and state 7 gives 6.
                            second[0] = state xor 1
                            result[2] = null
                            val inverted = state.inv()
                            val mixed = 871510839 +
                                (((0x9a18fd10.toInt() or inverted).inv() or 0xf950fb53.toInt() or (0x65e702ef or state).inv()) * -564) +
                                ((0xfdf7fbff.toInt() or state).inv() * 1128) +
                                (((inverted or 0xf950fb53.toInt()).inv() or 0x9810f910.toInt()) * 564)
                            val answer = try {
                                val args = arrayOfNulls<Any?>(3)
                                args[2] = mixed
                                // The flag 16 here, instead of 0, tells the cached method that a
                                // match was found.
                                args[1] = 16
                                args[0] = token
                                var method = PayloadLoader.methodCache.get(cacheKey)
                                if (method == null) {
                                    val target = PayloadLoader.loadClass(
                                        TextUtils.indexOf("", "", 0, 0) + 38,
                                        (15975 - Color.green(0)).toChar(),
                                        1889 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    val seed = (decodeTableB!![4] - 1).toByte()
                                    method = target.getMethod(
                                        decodeClassName(seed.toShort(), seed, seed.toInt()),
                                        Int::class.java, Int::class.java, Int::class.java
                                    )
                                    PayloadLoader.methodCache.put(cacheKey, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            (result[3] as IntArray)[0] = answer
                            return result
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            // Reached when the context is present but no element matched, or when any step above
            // threw. Slot 1 keeps state unchanged and the flag is 0.
            val result = arrayOfNulls<Any?>(4)
            val first = IntArray(1)
            result[0] = first
            val second = IntArray(1)
            result[1] = second
            result[3] = IntArray(1)
            first[0] = state
            second[0] = state
            result[2] = null
            val mixed = -135761888 + ((0xfd7e5da6.toInt() or state) * -381) +
                (((state.inv() or 0x59145ca2).inv() or 0xb56a09a4.toInt()) * 381) - 1158766987
            val answer = try {
                val args = arrayOfNulls<Any?>(3)
                args[2] = mixed
                args[1] = noFlags
                args[0] = token
                var method = PayloadLoader.methodCache.get(cacheKey)
                if (method == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val target = PayloadLoader.loadClass(
                        39 - currentThreadTimeMillis.compareTo(-1L),
                        (15975 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        1889 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>
                    val seed = (decodeTableB!![4] - 1).toByte()
                    method = target.getMethod(
                        decodeClassName(seed.toShort(), seed, seed.toInt()),
                        Int::class.java, Int::class.java, Int::class.java
                    )
                    PayloadLoader.methodCache.put(cacheKey, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            (result[3] as IntArray)[0] = answer
            return result
        }

        // Builds a member name from the running sum over decodeTableE.
        private fun decodeMemberName(length: Int, offset: Byte, seed: Byte): String {
            // Writes 7 - 4 * length bytes. Each byte is a running total that starts at seed * 4 +
            // 118 and adds the next table byte; for length 0 and offset 0, the table is read from
            // index 4 through 9.
            var position = 3 - offset * 3
            var value = seed * 4 + 118
            val size = 7 - length * 4
            val table = decodeTableE
            val decoded = ByteArray(size)
            var index: Int
            if (table == null) {
                index = 0
                value = position + value
            } else {
                index = 0
            }
            // The index is checked after the byte is written, so the last byte never reads past
            // the table position before it.
            while (true) {
                position++
                val next = index + 1
                decoded[index] = value.toByte()
                if (next == size) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val step = table!![position]
                index = next
                value = step + value
            }
        }

        // Builds a member name from the running sum over decodeTableB.
        private fun decodeClassName(start: Short, offset: Byte, length: Int): String {
            // Writes length * 4 + 10 bytes. Each later byte is the previous one plus a table byte
            // minus 3, starting from offset * 2 + 103 at table position 4 - start * 3; bytes are
            // read as ISO_8859_1, one char each.
            val scaled = length * 4
            val table = decodeTableB
            var value = offset * 2 + 103
            var position = 4 - start * 3
            val decoded = ByteArray(scaled + 10)
            val last = scaled + 9
            var index: Int
            if (table == null) {
                index = 0
                value = value + last - 3
                position++
            } else {
                index = 0
            }
            // The method returns after writing index last, so for length 0 it writes exactly 10
            // bytes and reads nine table bytes.
            while (true) {
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = value + table!![position] - 3
                position++
            }
        }

        // Builds a member name from the running difference over decodeTableH.
        private fun decodeSignature(length: Int, offset: Int, seed: Int): String {
            // Writes 1 - 4 * length bytes. Each later byte subtracts the next table byte from the
            // running value, which starts at seed + 72; for length 0 only that first byte is
            // written and the table is not read.
            val table = decodeTableH
            val scaled = length * 4
            var position = offset * 4 + 4
            var value = seed + 72
            val decoded = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index = -1
            if (table == null) {
                value = -value + last
                position++
                index = -1
            }
            // index starts at -1 and is raised before each write, so the first byte goes to
            // position 0 and the loop ends at last.
            while (true) {
                index++
                decoded[index] = value.toByte()
                if (index == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value = -table!![position] + value
                position++
            }
        }

        /**
         * Sets table B and its seed; init runs this after tables H and E but before initKeys.
         */
        private fun initDecodeTableB() {
            decodeTableB = byteArrayOf()
            decodeSeedB = 251
        }

        /**
         * Sets table E, which decodeMemberName reads when it builds the companion getter's name
         * for reportRaspState.
         */
        private fun initDecodeTableE() {
            decodeTableE = byteArrayOf()
            decodeSeedE = 94
        }

        /**
         * Runs first in init, because decodeSignature reads table H to name methods that the
         * decoders look up by reflection.
         */
        private fun initDecodeTableH() {
            decodeTableH = byteArrayOf()
            decodeSeedH = 155
        }
    }
}
