/*
 * Wraps a list of Topic and compares it as a set, ignoring order.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.Topic

import java.util.Objects

class TopicList(val topics: List<Topic>) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TopicList) return false

        // [a, b] and [a, b, b] differ by size, but [a, a, b] and [a, b, b] match: same size, same
        // set.
        if(topics.size != other.topics.size) {

            return false;
        }

        return topics.toHashSet() == other.topics.toHashSet();
    }

    override fun hashCode(): Int {
        // Order-independent, matching equals
        return Objects.hash(topics.toHashSet());
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
