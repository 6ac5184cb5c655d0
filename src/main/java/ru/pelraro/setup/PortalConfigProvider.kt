/*
 * Adapts the app Configuration and the SearchConfiguration to the PortalConfig interface through
 * holder objects, each built once when the provider is constructed. Of these holders, only the
 * third is exposed, through threeConfig, which MailAppInitializer hands to the network delegate.
 * The others keep their configuration in private fields.
 */
package ru.pelraro.setup

import ru.pelraro.config.Configuration
import ru.pelraro.portalapp.host.bindings.PortalConfig
import ru.pelraro.logic.search.SearchConfiguration

class PortalConfigProvider(config: Configuration, searchConfiguration: SearchConfiguration) : PortalConfig {

    private val holderOne = ConfigHolderOne(config)
    private val holderTwo = ConfigHolderTwo(config)
    private val holderThree = ConfigHolderThree(config)
    private val holderFour = ConfigHolderFour(config)
    private val holderFive = ConfigHolderFive(config)
    private val holderSix = ConfigHolderSix(config)
    private val holderSeven = ConfigHolderSeven(config)
    private val searchHolder = SearchConfigHolder(searchConfiguration)


    override fun threeConfig(): PortalConfig.ThreeConfig = holderThree

    class ConfigHolderOne(private val config: Configuration)

    class ConfigHolderTwo(private val config: Configuration)

    /**
     * This is the one holder that implements PortalConfig.ThreeConfig, which is what lets
     * threeConfig return it directly.
     */
    class ConfigHolderThree(private val config: Configuration) : PortalConfig.ThreeConfig

    class ConfigHolderFour(private val config: Configuration)

    class ConfigHolderFive(private val config: Configuration)

    class ConfigHolderSix(private val config: Configuration)

    class ConfigHolderSeven(private val config: Configuration)

    class SearchConfigHolder(private val searchConfig: SearchConfiguration)

}
