/*
 * Shows the live-room themes from the backend as a bottom dialog with a list of radio buttons,
 * checking the one that matches LivingThemeConfig. showThemes stores the pick callback and shows
 * the dialog. onCreateView starts the list request and adds the rows when it answers. A tap stores
 * the theme's business id in LivingThemeConfig, passes it to the callback and closes the dialog; a
 * failed request also closes it.
 */
package com.qjly.scattered.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qjly.scattered.living_theme.LivingThemeConfig
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LivingThemeListService {
    @FormUrlEncoded
    @POST("living/theme/list")
    fun themes(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<ArrayList<LivingThemeDialog.Theme>>
}

/** The living themes from the backend; the picked one becomes LivingThemeConfig's and goes to onPicked. */
class LivingThemeDialog : BaseBottomDialog() {
    class Theme(val businessId: String? = null, val name: String? = null)

    /**
     * Does nothing until showThemes sets it, so a dialog shown another way reports no pick.
     */
    private var onPicked: (String?) -> Unit = {}
    /**
     * Held from subscribe so that onDestroyView can cancel a request still running.
     */
    private var themesRequest: Disposable? = null

    fun showThemes(fragmentManager: FragmentManager, onPicked: (String?) -> Unit) {
        this.onPicked = onPicked
        show(fragmentManager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Runs the request on the IO scheduler and delivers the answer on the main thread, because
        // the rows are added to the view there.
        EVBaseNetworkClient.createService(LivingThemeListService::class.java).themes(buildParams())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { themesRequest = it }
            .subscribe(object : ResponseObserver<ArrayList<Theme>, Any>() {
                override fun onSuccess(themes: ArrayList<Theme>) = themes.forEach { theme ->
                    list.addView(RadioButton(list.context).apply {
                        text = theme.name
                        // The rows are not in a RadioGroup, so this only marks the current theme;
                        // a tap picks and closes rather than toggling.
                        isChecked = theme.businessId == LivingThemeConfig.getBusinessId()
                        setOnClickListener {
                            LivingThemeConfig.setBusinessId(theme.businessId)
                            onPicked(theme.businessId)
                            dismiss()
                        }
                    })
                }

                override fun onFail(response: FailResponse<Any>) = dismiss()
                override fun onOtherError(throwable: Throwable) = dismiss()
            })
        return list
    }

    override fun onDestroyView() {
        themesRequest?.dispose()
        themesRequest = null
        super.onDestroyView()
    }
}
