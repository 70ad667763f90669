// Stand-in for NativeBridge (no.nrk.nativebridge), not served by any registry: the payload types
// of the messages a page and the app exchange.
package no.nrk.nativebridge

interface TopicData {
    /** A payload the page sends; parsed from the message's JSON `data`. */
    interface In : TopicData

    /** A payload the app sends back; written as the message's JSON `data`. */
    interface Out : TopicData
}
