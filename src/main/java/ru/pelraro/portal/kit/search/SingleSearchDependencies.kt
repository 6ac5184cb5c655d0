/*
 * Groups the settings, navigator and data source that single search is built from.
 */
package ru.pelraro.portal.kit.search

class SingleSearchDependencies(
    val settings: SingleSearchSettings,
    val navigator: SingleSearchNavigatorImpl,
    val dataSource: SingleSearchDataSource
)
