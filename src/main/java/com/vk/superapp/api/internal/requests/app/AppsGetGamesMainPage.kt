/*
 * Loads the games main page with a single execute call. A script stored in the companion runs on
 * the server and gathers html5 sections, up to 10 featured games and up to 10 games for each
 * section into one object. parse turns sectionsGames into AppsSection objects and featured.items
 * into WebApiApplication objects, and returns both lists in a GamesPage.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AppsGetGamesMainPage : WebApiRequest<GamesPage>("execute") {

    init {
        // The whole request is this script; execute runs it and returns its result as response.
        param("code", executeCode)
    }

    override fun parse(r: JSONObject): GamesPage {
        val sections = ArrayList<AppsSection>()
        val featuredGames = ArrayList<WebApiApplication>()
        val response = r.getJSONObject("response")
        // getJSONArray throws JSONException when sectionsGames is absent, so such a response fails
        // parsing; the sections keep the order the script built them in.
        response.getJSONArray("sectionsGames")?.let { array ->
            for (i in 0 until array.length()) {
                sections.add(AppsSection.parse(array.getJSONObject(i)))
            }
        }
        // featured is the raw apps.getCatalog result, so its games sit under items.
        response.getJSONObject("featured").getJSONArray("items")?.let { array ->
            for (i in 0 until array.length()) {
                val game = array.getJSONObject(i)
                featuredGames.add(WebApiApplication.CREATOR.parse(game))
            }
        }
        return GamesPage(
            sections,
            featuredGames
        )
    }

    companion object {
        /**
         * For each section, the script takes the title from the same index in sectionNames, uses
         * the catalog's count, sets view type list_simple and deletes description from every game.
         * parse reads sectionsGames and featured but ignores sections.
         */
        private const val executeCode: String = """var sections = API.apps.getSections({
        platform: "html5"
});

var catalogFeatured = API.apps.getCatalog({
        platform: "html5",
        return_friends: 0,
        filter: "featured",
        count: 10
});

var sectionIds = sections.items@.id;
var sectionNames = sections.items@.name;
var sectionsCount = sectionIds.length;
var it = 0;
var sectionsGames = [];
while (it < sectionsCount) {
    var sectionId = sectionIds[it];
    var catalog = API.apps.getCatalog({
            section_id: sectionId,
            platform: "html5",
            count: 10,
            return_friends: 0});
    var catalogLength = catalog.items.length;
    var games = [];
    var it2 = 0;
    while (it2 < catalogLength) {
        var x = catalog.items[it2];
        delete x.description;
        games.push(x);
        it2 = it2 + 1;
    }
    var sectionGames = {
        id: sectionId,
        title: sectionNames[it],
        count: catalog.count,
        view_type: "list_simple",
        items: games
    };
    sectionsGames.push(sectionGames);
    it = it + 1;
}

var result = {
        sections: sections,
        sectionsGames: sectionsGames,
        featured: catalogFeatured
};
return result;"""
    }
}
