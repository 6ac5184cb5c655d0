/*
 * Hosts the bonus screen fragment under a support toolbar, supplying the toolbar's menu and icons
 * through a fixed config. On a fresh start it reads the bonus extra and adds the fragment; on
 * recreation the fragment manager restores the fragment, so it is not added a second time.
 */
package ru.pelraro.ui.bonus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.my.mail.R
import ru.pelraro.mailapp.ViewIds
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarController
import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarManagerResolver

/**
 * Shows the bonus card of the "bonus_extra" extra under the toolbar (closes without one); a
 * barcode click opens the barcode.
 */
class BonusActivity : AppCompatActivity(), BonusScreenFragment.BarcodeClickListener, ToolbarManagerResolver {

    private val toolbarConfig = object : ToolbarConfig {
        override fun getBonusScreenMenu() = R.menu.bonus_screen
        override fun getBonusScreenNavigationIcon() = R.drawable.abc_ic_clear_material
        override fun getDefaultNavigationIcon() = R.drawable.abc_ic_ab_back_material
    }

    /**
     * Each call builds a new controller around the same config object.
     */
    override fun getToolbarManager() = ToolbarController { toolbarConfig }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bonus_activity)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            // A missing extra finishes the activity and returns before any fragment is added.
            val bonus = intent.getParcelableExtra<Bonus>("bonus_extra") ?: return finish()
            supportFragmentManager.beginTransaction().add(R.id.bonus_container, BonusScreenFragment.newInstance(bonus)).commit()
        }
    }

    /** The toolbar's close button closes the card. */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBarcodeRequested(promoCode: PromoCode) {
        // The barcode URL opens in whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promoCode.barcodeUrl)))
    }
}
