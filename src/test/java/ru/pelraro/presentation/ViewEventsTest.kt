/*
 * Checks that ViewEventsImpl's first action fires only the first trigger, and that its flag starts
 * empty and tells observers each value it is set to.
 */
package ru.pelraro.presentation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** ViewEventsImpl's triggers and flag, seen through their Observables. */
class ViewEventsTest {

    @Test
    fun firstActionFiresOnlyTheFirstTriggerAndTheFlagTellsItsChanges() {
        val events: ViewEvents = ViewEventsImpl()
        val seen = ArrayList<String>()
        events.firstTrigger.observe { seen.add("first") }
        // The triggers take observers through observe or addObserver; both registrations are used
        // here.
        events.secondTrigger.addObserver { seen.add("second") }
        events.flag.observe { seen.add("flag $it") }

        events.onFirstAction()
        // Registering on the flag did not call its observer with the empty start value; only the
        // first trigger fired.
        assertEquals(listOf("first"), seen)

        assertNull(events.flag.value)
        events.flag.value = true
        assertEquals(true, events.flag.value)
        // Setting the flag both stores the value and tells the observer.
        assertEquals(listOf("first", "flag true"), seen)
    }
}
