/*
 * Decides which group of an experiment a user lands in, and builds one key from those decisions
 * for a list of experiments. resolveGroup works through holdout experiments, reads the user's
 * identifier from the card through the split-by property, applies assignments stored in storage,
 * checks targeting conditions with getPropertyValue and PropertyComparator, and then hashes the
 * identifier with SaltCalculator to pick a group, gated by layer bounds when a layer is set.
 * buildExperimentsKey runs resolveGroup once per experiment and joins the results. Stored
 * assignments are added to the experiment's forced user lists, so the Experiment objects change
 * across calls.
 */
package ru.jalladex.sigma.utils

import kotlin.math.abs
import kotlin.math.floor
import ru.jalladex.sigma.models.entities.Experiment
import ru.jalladex.sigma.models.utils.ConditionalStatement

internal object ExperimentProvider {
    /**
     * Returns the chosen group name, or null when the user is held out, has no identifier, fails
     * targeting, falls outside the layer bounds, or selectGroup yields null.
     */
    fun resolveGroup(
        experiment: Experiment,
        experiments: List<Experiment>?,
        card: Map<String, String>,
        storage: Map<String, Number?>
    ): String? {
        // The experiment is skipped when the user already falls into one of its holdout experiments
        if (!experiment.getHoldoutIds().isEmpty()) {
            // Holdouts are looked up only in the passed list, and the recursive call passes null,
            // so holdouts of a holdout experiment are never checked.
            if (experiments != null) {
                for (experimentToCompare in experiments) {
                    if (experimentToCompare.hasTypeFive()
                        && experiment.getHoldoutIds().contains(experimentToCompare.getId())
                    ) {
                        // If the user resolves into any group of a type-five holdout experiment,
                        // they are excluded from this one.
                        val group = resolveGroup(experimentToCompare, null, card, storage)
                        if (group != null) {
                            return null
                        }
                    }
                }
            }
        }

        // The identifier is the card value under the split-by key; a missing key or value excludes
        // the user.
        val identifier = experiment.getSplitBy()
            ?.let { card[it] }
            ?: return null

        // A stored entry without a group index forces the user into the experiment itself
        if (storage.containsKey(experiment.getId())) {
            // Storage maps an experiment id to a group index; toInt truncates, so 1.7 becomes
            // group 1.
            val index = storage[experiment.getId()]?.toInt()

            if (index == null) {
                // The identifier is added again on every call with the same storage, so the list
                // can hold duplicates.
                experiment.forcedUserList.add(identifier)
            }else {
                // An out-of-range index is ignored by getOrNull, and the user then goes through
                // the normal path.
                experiment.groups
                    .getOrNull(index)
                    ?.getForcedUserList()
                    ?.add(identifier)
            }
        }

        // Group-level forced membership wins before targeting and hashing; the first group in list
        // order is used.
        experiment.groups
            .find { group -> group.getForcedUserList().contains(identifier) }
            ?.let { return it.name }

        // Experiment-level forced users still have their conditions evaluated, but they pass even
        // when the conditions fail, and they skip the layer check.
        val isInForcedUserList = experiment.forcedUserList.contains(identifier)

        // A missing or empty condition list means no targeting, so every user passes this step.
        experiment.getTargets()
            ?.conditions
            ?.let { conditions ->
                if (conditions.isNotEmpty()) {
                    val targets = experiment.getTargets()

                    if (targets != null) {
                        // A statement value that matches neither enum entry gives null, which
                        // becomes false and excludes users who are not forced.
                        val statement = ConditionalStatement.values()
                            .find { it.value == targets.conditionalStatement }

                        val checkResult = when (statement) {
                            ConditionalStatement.And -> {
                                val isPrivate = experiment.getIsPrivate() ?: false

                                // And mode needs every condition to match; a property with no
                                // value is compared as an empty string.
                                targets.conditions.all { condition ->
                                    val signString = condition.resolveSign()
                                    val property = getPropertyValue(
                                        card, condition.name, signString, isPrivate
                                    ) ?: ""
                                    // Multi-value conditions are compared against their whole
                                    // array; otherwise the single value is wrapped in an array.
                                    val value = condition.toStringArray() ?: arrayOf(condition.getValue())

                                    return@all PropertyComparator.matches(property, value, signString)
                                }
                            }

                            ConditionalStatement.Or -> {
                                val isPrivate = experiment.getIsPrivate() ?: false

                                // Or mode passes as soon as any one condition matches.
                                targets.conditions.any { condition ->
                                    val signString = condition.resolveSign()
                                    val property = getPropertyValue(
                                        card, condition.name, signString, isPrivate
                                    ) ?: ""
                                    val value = condition.toStringArray() ?: arrayOf(condition.getValue())

                                    return@any PropertyComparator.matches(property, value, signString)
                                }
                            }

                            null -> false
                        }

                        if (!checkResult && !isInForcedUserList) {
                            return null
                        }
                    }
                }
            }

        val salt = experiment.getSalt()
        val allocation = experiment.allocation
        val groups = experiment.groups
        val layerId = experiment.getLayerId()
        val layerBounds = experiment.getLayerBounds()
        val hashSalt = lazy { SaltCalculator.computeSaltValue(identifier, salt) }

        // The layer gate applies only to users who are not forced, and only when a layer id is set
        // or the bounds list is not empty.
        return if (!isInForcedUserList && (layerId != null || layerBounds != null && layerBounds.isNotEmpty())) {
            // When only bounds are given, a fixed fallback string is used as the layer salt.
            val resolvedLayerId: String = layerId ?: "sad"
            // The user must fall into one of the layer bounds to take part in the experiment
            val inBound = floor(abs(SaltCalculator.computeSaltValue(identifier, resolvedLayerId) / 10.0))
            layerBounds?.firstOrNull { bound ->
                inBound <= bound.upperBound && inBound >= bound.lowerBound
            } ?: return null

            // The group comes from the experiment salt hash, not from the layer hash.
            SaltCalculator.selectGroup(hashSalt.value, allocation, groups, isInForcedUserList)
        } else {
            SaltCalculator.selectGroup(hashSalt.value, allocation, groups, isInForcedUserList)
        }
    }

    /**
     * Returns entries of the form "id.groupIndex" joined by "|", or null when the list is null or
     * no experiment assigns a group.
     */
    fun buildExperimentsKey(
        includeTypeFive: Boolean,
        experiments: List<Experiment>?,
        includedInExperiment: Map<String, Number?>,
        properties: Map<String, String>
    ): String? {
        // When type-five experiments are left out, they are also missing from the list passed on
        // for holdout lookups.
        val targetExperiments = if (includeTypeFive) { experiments } else {
            experiments?.filter { experiment -> !experiment.hasTypeFive() }
        } ?: return null
        val experimentKeys = mutableListOf<String>()

        targetExperiments.map { experiment ->
            val group = resolveGroup(experiment, targetExperiments, properties, includedInExperiment)
            val groupIndex = if (group != null) {
                experiment.groups.indexOfFirst { it.name == group }
            } else {
                null
            }

            if (groupIndex != null) {
                // For example, experiment id "exp1" with group index 2 gives "exp1.2".
                String.format("%s.%s", experiment.getId(), groupIndex)
            } else {
                null
            }
        }.forEach {
            if (it != null) {
                experimentKeys.add(element = it)
            }
        }

        // For example, "exp1.2|exp3.0"; an empty join becomes null.
        return experimentKeys.joinToString("|")
            .takeIf { it.isNotEmpty() }
    }
}
