/** Stand-in for the runtime's Instant: a point in time read from epoch seconds. */
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

data class Instant(val epochSeconds: Long, val nanosecondsOfSecond: Int) {
    companion object {
        fun fromEpochSeconds(text: String): Instant {
            val value = BigDecimal(text)
            val seconds = value.setScale(0, RoundingMode.FLOOR)
            return Instant(seconds.longValueExact(), value.subtract(seconds).movePointRight(9).toInt())
        }
    }
}
