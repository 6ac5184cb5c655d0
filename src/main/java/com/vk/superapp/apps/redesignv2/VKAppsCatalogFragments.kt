/*
 * Runs the catalog, section-details and search screens through one base fragment. The base
 * fragment forwards each lifecycle step to a per-screen delegate and to that delegate's presenter.
 * The presenter is attached after the delegate and detached before the fragment detaches.
 * Navigation swaps the container that holds the current fragment's view for a new catalog
 * fragment. A back-stack entry lets back return to the previous screen.
 */
package com.vk.superapp.apps.redesignv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogDelegate
import com.vk.superapp.apps.redesignv2.details.VKAppsCatalogSectionDetailsDelegate
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchDelegate

/**
 * A catalog screen: hands its lifecycle to [delegate] (views themed by VkSuperappTheme) and opens
 * the other catalog screens in its own container, going back on the back stack.
 */
abstract class VKAppsCatalogBaseFragment : Fragment(), VKAppsCatalogFragmentImpl {
    /**
     * The subclasses build this lazily, so the first access, in onAttach, creates it with the
     * fragment already attached.
     */
    internal abstract val delegate: VKAppsCatalogBaseContract.View<*>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The delegate gets the context before its presenter is told to attach.
        delegate.onAttach(context)
        delegate.presenter.onAttach()
    }

    /**
     * The given inflater is not used. The delegate builds the root view from the themed context
     * and the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        delegate.onCreateView(ContextThemeWrapper(requireContext(), R.style.VkSuperappTheme), container)

    /**
     * Passes the view's own context, which can differ from the fragment's context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = delegate.onViewCreated(view, view.context)

    override fun onDestroyView() {
        // The delegate is torn down while the fragment still holds its view, before super clears
        // it.
        delegate.onDestroyView()
        super.onDestroyView()
    }

    override fun onDetach() {
        // The presenter detaches before the fragment itself does, mirroring onAttach.
        delegate.presenter.onDetach()
        super.onDetach()
    }

    /**
     * Each call pushes a fresh search fragment, even when one is already on the back stack.
     */
    override fun openSearch() = open(VKAppsCatalogSearchFragment())

    /** The categories are listed by the search screen's placeholder. */
    override fun openAllCategories() = open(VKAppsCatalogSearchFragment())

    override fun openSection(sectionId: String, title: String?) = open(VKAppsCatalogSectionDetailsFragment().apply {
        // The section id and the nullable title reach the new screen only through these argument
        // keys of its delegate.
        arguments = Bundle().apply {
            putString(VKAppsCatalogSectionDetailsDelegate.KEY_SECTION_ID, sectionId)
            putString(VKAppsCatalogSectionDetailsDelegate.KEY_TITLE, title)
        }
    })

    /**
     * Requires a created view whose parent is a View with an id. requireView throws otherwise. The
     * id of that parent names the container to replace.
     */
    private fun open(fragment: Fragment) {
        // The transaction uses the parent manager, so the new screen takes this fragment's place.
        // commit runs asynchronously.
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, fragment)
            .addToBackStack(null)
            .commit()
    }
}

class VKAppsCatalogFragment : VKAppsCatalogBaseFragment() {
    /**
     * Lazy, so the delegate is created on first use and holds this fragment.
     */
    override val delegate by lazy { VKAppsCatalogDelegate(this) }
}

class VKAppsCatalogSectionDetailsFragment : VKAppsCatalogBaseFragment() {
    /**
     * Lazy like the catalog screen's delegate, and it reads its section id and title from the
     * arguments set by openSection.
     */
    override val delegate by lazy { VKAppsCatalogSectionDetailsDelegate(this) }
}

class VKAppsCatalogSearchFragment : VKAppsCatalogBaseFragment() {
    /**
     * Lazy like the other screens' delegates.
     */
    override val delegate by lazy { VKAppsCatalogSearchDelegate(this) }
}
