/*
 * Filters the release's team personas down to one tab's worth, publishes them sorted, and reports
 * which persona the user tapped. setFilter has to run before loadData, because the filter fields
 * are read inside the release callback. loadData fills mPersonaResults. The observer that
 * addInternalDataObserver registers then copies it into the generic results list through
 * recomputeResultList. A tap on a Persona item sets mChosenPersona, which the hosting fragment
 * watches.
 */
package com.vallavel.alliance.components.favoritepersona

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.util.ReflectionUtil
import java.util.LinkedList
import timber.log.Timber

class PersonaListViewModel : ContentViewModel() {
    val mPersonaResults = MutableLiveData<List<Persona>>()

    /**
     * Default property to filter on, used whenever setFilter gets a null filterOn.
     */
    private var mFilterOn = "leagueCode"
    private var mFilterValue: String? = null

    var mChosenPersona: MutableLiveData<Persona> = MutableLiveData()

    fun setFilter(filterOn: String?, value: String?) {
        mFilterValue = value
        mFilterOn = filterOn ?: "leagueCode"
    }

    override fun loadData(skipCache: Boolean) {
        Timber.i("Load Data")
        AppPersonaProvider.getAppStoreRelease { release ->
            val selectedPersonas = mutableListOf<Persona>()
            release.teamPersonas.forEach { persona ->
                persona.leagueCode?.let {
                    // Personas with a null or empty leagueCode are dropped whatever the filter is.
                    // Otherwise the persona's property named by mFilterOn is compared with
                    // mFilterValue, ignoring case, so "NFL" matches "nfl"; a null mFilterValue
                    // matches only a null property value.
                    if (it.isNotEmpty() && mFilterValue.equals(ReflectionUtil.resolveParameterWithItem(persona, mFilterOn), true)) {
                        selectedPersonas.add(persona)
                    }
                }
            }
            // Sorted by lookupKey, so tab order is the same on every load.
            mPersonaResults.value = selectedPersonas.sortedBy { it.lookupKey }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mPersonaResults.observe(observer, Observer {
            recomputeResultList()
        })
    }

    override fun recomputeResultList() {
        // Copies into a list of Any to fit the shared results type; before any load it posts an
        // empty list.
        val list = LinkedList<Any>()
        mPersonaResults.value?.let {
            list.addAll(it)
        }
        results.value = list
    }

    override fun handleItemClick(item: Any) {
        // Clicks on anything other than a Persona are ignored.
        if (item is Persona) {
            Timber.i("Handle Item Click for item ${item.lookupKey}")
            mChosenPersona.value = item
        }
    }
}
