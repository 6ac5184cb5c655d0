package ru.pelraro.ui.bonus

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.bumptech.glide.Glide
import com.my.mail.R
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.routing.BindResult
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.utils.Locator

/**
 * Opens a bonus link (path [PATH], the bonus's id in the query parameter "id", e.g. tapped in a
 * message), bound to it in the app's DeepLinkNavigator: loads the bonus of the active account,
 * fetches its cover and barcode into Glide's cache, which the card reads, then opens the card. An
 * image that can't be fetched is left to the card (no cover; the barcode's retry).
 */
class BonusLinkHandler(private val context: Context) : (BindResult) -> Unit {

    override fun invoke(result: BindResult) {
        CommonDataManager.from(context).loadBonus(result.link.getQueryParameter("id")) { call ->
            call.call(object : CommonDataManager.BonusCallback {
                override fun onBonus(bonus: Bonus) {
                    Locator.locate(context, RequestArbiter::class.java).execute {
                        listOf(bonus.coverImageUrl, bonus.promoCode.barcodeUrl).forEach {
                            runCatching { Glide.with(context).downloadOnly().load(it).submit().get() }
                        }
                        Schedulers.mainThread().execute {
                            context.startActivity(Intent(context, BonusActivity::class.java).putExtra("bonus_extra", bonus)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                }

                override fun onError(message: String) {
                    Toast.makeText(context, R.string.bonus_offline_loading_failed_toast, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    companion object {
        const val PATH = "/bonus"
    }
}
