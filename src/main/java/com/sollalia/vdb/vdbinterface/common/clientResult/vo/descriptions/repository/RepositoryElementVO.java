/*
 * Describes one repository element: its name, relative path and VQL statements, the set of
 * elements it depends on, those dependencies as a string, and whether it is exported. The path and
 * the dependency string are stored lower-cased, both in the constructor and in the setter. The
 * name and the VQL statements keep their case.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.repository;

import com.sollalia.vdb.vdbinterface.common.clientResult.action.repository.RepositoryUtil;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.util.Set;

/**
 * Data class to send information about elements in the repository.
 *
 */
public class RepositoryElementVO extends VDBObject {
  private static final long serialVersionUID = -7353044154242373037L;
  private String name;
  private String path;
  private String vqlStatements;
  private String dependencyStringRepresentation;
  private Set<RepositoryElementVO> dependencies;
  /**
   * Defaults to true, though the only constructor always sets it from its argument.
   */
  private boolean exportElement = true;

  public RepositoryElementVO(final String name, String path, final String vqlStatements,
      final Set<RepositoryElementVO> dependencies, final String dependencyStringRepresentation, final boolean exportElement) {
    this.name = name;
    // A null path stays null; any other path is lower-cased, so "Views/A" is stored as "views/a".
    this.path = path == null ? null : path.toLowerCase();
    this.vqlStatements = vqlStatements;
    // The set is stored as given, not copied, so later changes made by the caller show through.
    this.dependencies = dependencies;
    this.exportElement = exportElement;
    this.dependencyStringRepresentation = dependencyStringRepresentation == null ? null : dependencyStringRepresentation.toLowerCase();
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return path;
  }

  public String getVQLStatements() {
    return vqlStatements;
  }

  public void setVQLStatements(final String vqlStatements) {
    this.vqlStatements = vqlStatements;
  }

  public Set<RepositoryElementVO> getDependencies() {
    return dependencies;
  }

  public void setDependencies(final Set<RepositoryElementVO> dependencies) {
    this.dependencies = dependencies;
  }

  public boolean isExportElement() {
    return exportElement;
  }

  public void setExportElement(final boolean exportElement) {
    this.exportElement = exportElement;
  }

  public String getDependencyStringRepresentation() {
    return dependencyStringRepresentation;
  }

  public void setDependencyStringRepresentation(final String dependencyStringRepresentation) {
    // Applies the same null-safe lower-casing as the constructor, so the stored form is the same
    // whichever way the value arrives.
    this.dependencyStringRepresentation = dependencyStringRepresentation == null ? null : dependencyStringRepresentation.toLowerCase();
  }

  @Override
  public String toString() {
    String rtn = "Relative Path: " + this.path + "\n";
    rtn += "VQL Statements: \n" + this.vqlStatements + "\n";
    // The dependency set is formatted by RepositoryUtil rather than by Set.toString.
    rtn += "Dependencies: " + RepositoryUtil.generateDependenciesString(this.dependencies) + "\n";
    rtn += "As a dependency string: " + this.dependencyStringRepresentation + "\n";
    rtn += "Exported: " + Boolean.toString(this.exportElement) + "\n";
    return rtn;
  }
}
