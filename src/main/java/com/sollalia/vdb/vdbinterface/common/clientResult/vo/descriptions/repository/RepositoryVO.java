/*
 * Groups repository elements in a LinkedHashMap keyed by string, optionally with VQL properties,
 * and prints them in insertion order.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Data class to send information about elements in the repository.
 */
public class RepositoryVO extends VDBObject {
  private static final long serialVersionUID = -1284057203796978870L;
  private LinkedHashMap<String, RepositoryElementVO> elements;
  private VQLPropertiesVO vqlProperties;

  public RepositoryVO(final LinkedHashMap<String, RepositoryElementVO> elements) {
    // The map is kept by reference, and vqlProperties stays null with this constructor.
    this.elements = elements;
  }

  public RepositoryVO(final LinkedHashMap<String, RepositoryElementVO> elements,
      final VQLPropertiesVO vqlProperties) {
    this.elements = elements;
    this.vqlProperties = vqlProperties;
  }

  public Collection<RepositoryElementVO> getElements() {
    // Returns the map's live values view in insertion order, so removing from it also removes from
    // the map.
    return this.elements.values();
  }

  public VQLPropertiesVO getVqlProperties() {
    return vqlProperties;
  }

  @Override
  public String toString() {
    final StringBuilder retval = new StringBuilder();
    retval.append("Repository Elements: \n");
    for (final RepositoryElementVO element : this.elements.values()) {
      // Each element's text already ends with a newline, so no separator is added.
      retval.append(element.toString());
    }
    return retval.toString();
  }
}
