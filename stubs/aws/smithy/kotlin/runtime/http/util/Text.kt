/** Stand-in for the runtime's label encoding. */
package aws.smithy.kotlin.runtime.http.util

private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

fun String.encodeLabel(): String = encodeToByteArray().joinToString("") {
    val char = it.toInt().toChar()
    if (char in UNRESERVED) char.toString() else "%%%02X".format(it.toInt() and 0xff)
}
