/*
 * Pairs a status repository with a network delegate, and declares no methods.
 */
package ru.pelraro.netmonitor

class NetworkMonitor(val repository: NetworkStatusRepository, val delegate: NetworkDelegate)
